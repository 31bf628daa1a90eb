package app.preload;

/**
 * Options for a VideoPreloader. The screens pass null and set the preloader's public fields
 * instead, so it holds nothing yet.
 */
public class PreloaderBuilder {
}
