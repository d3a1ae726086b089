/*
 * Feeds JsonCallback hand-built OkHttp responses and failures, and records as a string which
 * ResponseListener callback it reaches. Each call is followed by idling the main looper, which
 * runs anything posted to the Handler before the result is read.
 */
package cn.com.pelribex.crmbus.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import cn.com.pelribex.crmbus.bean.response.BaseResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** How an answer of the CRM reaches the response listener. */
@RunWith(RobolectricTestRunner.class)
public class JsonCallbackTest {

    /**
     * Wraps the body in an HTTP 200 response, so every outcome here comes from the body rather
     * than the status; the Call argument is passed as null.
     */
    private String answer(String body, boolean customErrors) throws IOException {
        Recorder recorder = new Recorder(customErrors);
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/api/crm/X.htm").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        new JsonCallback<BaseResponseBean>(BaseResponseBean.class, new Handler(), recorder).onResponse(null, response);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder.result;
    }

    /**
     * A null text omits errorText; for example, json("300", null) gives {"errorCode":"300"}.
     */
    private static String json(String code, String text) {
        return "{\"errorCode\":\"" + code + "\"" + (text == null ? "" : ",\"errorText\":\"" + text + "\"") + "}";
    }

    @Test
    public void errorCodesGoToTheirCallbacks() throws IOException {
        assertEquals("success 200", answer(json("200", "ok"), false));
        assertEquals("failure false 参数错误", answer(json("400", "参数错误"), false));
        assertEquals("failure false 未授权", answer(json("401", "未授权"), false));
        assertEquals("failure false 服务异常", answer(json("500", "服务异常"), false));
        // 1115 and 411 go to onServerError with their code and text, while the other non-200 codes
        // become non-network failures.
        assertEquals("server 1115 需要密码", answer(json("1115", "需要密码"), false));
        assertEquals("server 411 余额不足", answer(json("411", "余额不足"), false));
        assertEquals("failure false 卡已冻结", answer(json("300", "卡已冻结"), false));
        // Without errorText, the failure message is built from the code.
        assertEquals("failure false 接口调用失败 errorCode=300", answer(json("300", null), false));
    }

    @Test
    public void customErrorHandlingTakes402AsSuccessWithoutData() throws IOException {
        // When the listener handles custom errors, 402 is a success with no response object, and
        // 1115 becomes a plain failure instead of a server error.
        assertEquals("success null", answer(json("402", "x"), true));
        assertEquals("failure false 商户不存在", answer(json("1115", "商户不存在"), true));
        assertEquals("failure false 接口调用失败 errorCode=1115", answer(json("1115", null), true));
    }

    @Test
    public void answersThatAreNotCrmJson() throws IOException {
        assertEquals("failure false 服务器无内容返回，请联系后台或请检查云端地址配置是否正确", answer("", false));
        // An HTML error page counts as a network failure whose message asks whether to retry,
        // unlike an empty body.
        assertEquals("failure true 连接服务器失败（HTTP Status 404），是否重试？",
                answer("<html><body><h1>HTTP Status 404 - /api/crm/X.htm</h1></body></html>", false));

        Recorder recorder = new Recorder(false);
        new JsonCallback<BaseResponseBean>(BaseResponseBean.class, new Handler(), recorder).onFailure(null, new IOException("refused"));
        shadowOf(Looper.getMainLooper()).idle();
        // A transport failure is a network failure with an empty message.
        assertEquals("failure true ", recorder.result);
    }

    /**
     * Records the last callback as text; handlesCustomErrors returns the constructor flag that
     * selects the custom handling.
     */
    static class Recorder implements ResponseListener<BaseResponseBean> {
        final boolean customErrors;
        String result;

        Recorder(boolean customErrors) {
            this.customErrors = customErrors;
        }

        @Override
        public void onSuccess(BaseResponseBean response) {
            result = "success " + (response == null ? null : response.getErrorCode());
        }

        @Override
        public void onServerError(String code, String message) {
            result = "server " + code + " " + message;
        }

        @Override
        public void onFailure(boolean networkException, String message) {
            result = "failure " + networkException + " " + message;
        }

        @Override
        public boolean handlesCustomErrors() {
            return customErrors;
        }
    }
}
