package app.ui.util;

/**
 * The one task executor of the video list, created when the list first loads.
 */
public class TaskExecutor {
    public static TaskExecutor instance;
}
