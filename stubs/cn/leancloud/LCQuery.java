package cn.leancloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the LeanCloud SDK's LCQuery, not the real library: the cloud service can't be had
 * here. It queries the rows of a class from local JSON data: the system property
 * "leancloud.data" names a folder holding one file per class, {@code <ClassName>.json}, a JSON
 * array of row objects. No folder or no file: no rows. Each row is a gson JsonObject.
 */
public class LCQuery<T> {

    public static final String DATA_PROPERTY = "leancloud.data";

    private final String className;
    private final Map<String, String> equalTo = new HashMap<>();
    private String descendingKey;

    public LCQuery(String className) {
        this.className = className;
    }

    public LCQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, String.valueOf(value));
        return this;
    }

    public LCQuery<T> orderByDescending(String key) {
        descendingKey = key;
        return this;
    }

    /**
     * The matching rows, ordered as asked, read on an io thread.
     */
    public Observable<List<JsonObject>> findInBackground() {
        return Observable.fromCallable(this::find).subscribeOn(Schedulers.io());
    }

    private List<JsonObject> find() throws Exception {
        List<JsonObject> rows = new ArrayList<>();
        String folder = System.getProperty(DATA_PROPERTY);
        File file = new File(folder == null ? "" : folder, className + ".json");
        if (folder == null || !file.isFile()) {
            return rows;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            JsonArray all = JsonParser.parseReader(reader).getAsJsonArray();
            for (JsonElement element : all) {
                JsonObject row = element.getAsJsonObject();
                if (matches(row)) {
                    rows.add(row);
                }
            }
        }
        if (descendingKey != null) {
            Collections.sort(rows, Comparator.comparing((JsonObject row) -> text(row, descendingKey)).reversed());
        }
        return rows;
    }

    private boolean matches(JsonObject row) {
        for (Map.Entry<String, String> condition : equalTo.entrySet()) {
            if (!condition.getValue().equals(text(row, condition.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
