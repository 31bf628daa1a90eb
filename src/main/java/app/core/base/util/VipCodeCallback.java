/*
 * Hands the result of a binding lookup to the handler as message 19. An error or completion posts
 * nothing, so a failed lookup sends no message at all.
 */
package app.core.base.util;

import android.os.Handler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 按设备查询会员码绑定记录的结果：取最新一行的 "vipcode"，用消息 19 发给主界面；没有绑定时发空串
 */
public class VipCodeCallback implements Observer<List<JsonObject>> {

    private final Handler handler;

    public VipCodeCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<JsonObject> rows) {
        // Only the first row is read, so the query's order decides which code is sent. A row
        // without the field, or with JSON null in it, sends "".
        JsonElement code = rows.isEmpty() ? null : rows.get(0).get("vipcode");
        handler.obtainMessage(19, code == null || code.isJsonNull() ? "" : code.getAsString()).sendToTarget();
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
