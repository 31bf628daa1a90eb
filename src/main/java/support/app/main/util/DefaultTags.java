/*
 * One array of ten labels; callers read the field directly.
 */
package support.app.main.util;

/**
 * 搜索页标签云的默认标签
 */
public class DefaultTags {

    public static final String[] names = {"动作", "喜剧", "爱情", "科幻", "悬疑", "动画", "纪录片", "战争", "武侠", "恐怖"};
}
