/*
 * Receives row lists from an RxJava query and hands each one to the handler as message 888, so the
 * receiver handles it on the handler's thread; an error or completion posts nothing.
 */
package app.core.base.util;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 云播列表查询结果：把各行转成 JSON 数组，用消息 888 发给主界面；没有行时发空串
 */
public class CloudBoCallback implements Observer<List<JsonObject>> {

    private final Handler handler;

    public CloudBoCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<JsonObject> rows) {
        // An empty list sends "" rather than "[]".
        handler.obtainMessage(888, rows.isEmpty() ? "" : new Gson().toJson(rows)).sendToTarget();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
