/*
 * Keeps one in-memory list and saves it joined by newlines under KEY in the app's default
 * preferences. loadHistory refills that same list object, so holders of the returned list see
 * later changes.
 */
package support.app.main.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ralvomex.allplayss.VApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索历史：关键词按新到旧存在默认设置里，一行一个
 */
public class HistoryStore {

    private static final String KEY = "search_history";

    /** 最近一次读出的列表；addHistory 也改它，用它做数据的下拉框随之更新 */
    private final List<String> history = new ArrayList<>();

    public List<String> loadHistory() {
        history.clear();
        // A missing or empty value gives an empty list, since splitting an empty string would give
        // one empty entry.
        String saved = prefs().getString(KEY, "");
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        return history;
    }

    /**
     * 把关键词放到最前面（已有的先移除）并保存
     */
    public void addHistory(String keyword) {
        history.remove(keyword);
        // Moving a repeat to the front: ["a", "b"] with "b" added becomes ["b", "a"].
        history.add(0, keyword);
        // apply writes to disk in the background; the in-memory list is already updated.
        prefs().edit().putString(KEY, TextUtils.join("\n", history)).apply();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(VApp.appContext);
    }
}
