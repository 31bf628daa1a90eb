package app.ui.util;

import java.util.Arrays;
import java.util.List;

/**
 * File extensions the scan recognises: lower case, with the dot.
 */
public class MediaTypes {

    public static final List<String> videoTypes = Arrays.asList(".mp4", ".mkv", ".avi", ".3gp",
            ".mov", ".wmv", ".flv", ".f4v", ".rm", ".rmvb", ".mpg", ".mpeg", ".m4v", ".ts", ".webm",
            ".vob");

    public static final List<String> audioTypes = Arrays.asList(".mp3", ".wav", ".aac", ".flac",
            ".ogg", ".m4a", ".wma", ".ape", ".amr");
}
