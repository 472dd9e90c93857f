/*
 * OkGo converter that turns an HTTP response body into T. It picks a parse path from a Class or
 * Type given at construction or, failing both, from the subclass's generic argument. Strings and
 * org.json objects are read as raw text, and other types go through the shared Gson in JsonUtils.
 * QueryVoLzyResponse gets extra handling: a Void argument yields only code and message, and a body
 * without '{' is decoded with AesSecret before parsing.
 */
package http.request;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.orhanobut.logger.Logger;
import http.utils.AesSecret;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvertor<T> implements Converter<T> {

    /**
     * The constructors set at most one of these; convertResponse checks responseType first.
     */
    private Type responseType;
    private Class<T> responseClass;

    public JsonConvertor() {
    }

    public JsonConvertor(Type type) {
        this.responseType = type;
    }

    public JsonConvertor(Class<T> type) {
        this.responseClass = type;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (responseType == null) {
            if (responseClass != null) return parseClass(response, responseClass);

            // This needs an instance of a subclass that binds T, such as new
            // JsonConvertor<Foo>(){}. Otherwise the generic superclass is not a ParameterizedType
            // and the cast throws. The result is cached in responseType.
            Type genType = getClass().getGenericSuperclass();

            responseType = ((ParameterizedType) genType).getActualTypeArguments()[0];

        }

        // For example, QueryVoLzyResponse<Foo> goes to parseParameterized, Foo.class goes to
        // parseClass, and any other Type, such as a generic array type, goes to parseType.
        if (responseType instanceof ParameterizedType) {
            return parseParameterized(response, (ParameterizedType) responseType);
        } else if (responseType instanceof Class) {
            return parseClass(response, (Class) responseType);
        } else {
            return parseType(response, responseType);
        }

    }

    private T parseClass(okhttp3.Response response, Class<?> rawType) throws Exception {
        T t = null;
        if (rawType != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // For String, JSONObject and JSONArray this reader is left unused and the whole
                // body is read with string(). Only the Gson branch consumes the reader and then
                // closes the response.
                JsonReader jsonReader = new JsonReader(responseBody.charStream());
                if (rawType == String.class) {
                    t = (T) responseBody.string();
                } else if (rawType == JSONObject.class) {
                    t = (T) new JSONObject(responseBody.string());
                } else if (rawType == JSONArray.class) {
                    t = (T) new JSONArray(responseBody.string());
                } else {
                    t = JsonUtils.fromJson(jsonReader, rawType);
                    response.close();
                }
            }
        }
        return t;
    }

    private T parseType(okhttp3.Response response, Type type) throws Exception {
        T t = null;
        if (type != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                JsonReader jsonReader = new JsonReader(responseBody.charStream());
                t = JsonUtils.fromJson(jsonReader, type);
                response.close();
            }
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private T parseParameterized(okhttp3.Response response, ParameterizedType type) throws Exception {
        T t = null;
        if (type != null) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                JsonReader jsonReader = new JsonReader(responseBody.charStream());
                Type rawType = type.getRawType();
                Type typeArgument = type.getActualTypeArguments()[0];
                // Any other parameterized type is parsed directly from the stream.
                if (rawType != QueryVoLzyResponse.class) {
                    t = JsonUtils.fromJson(jsonReader, type);
                    response.close();
                } else {
                    if (typeArgument == Void.class) {
                        // Only code and msg are read, so the result carries no data.
                        BaseResponse baseResponse = JsonUtils.fromJson(jsonReader, BaseResponse.class);
                        response.close();
                        return (T) baseResponse.toQueryVoLzyResponse();
                    } else {
                        // Here the body is read as text, so the reader built above is not
                        // consumed. For example, a body like {"code":1,...} contains '{' and is
                        // parsed as is, while a body with no brace goes through AesSecret.decode
                        // first.
                        String message = response.body().string();
                        Logger.d("未解密："+message);
                        // A non-empty body without '{' is treated as encrypted
                        if(!TextUtils.isEmpty(message)&&!message.contains("{")){
                            Logger.d("解密后的数据："+AesSecret.decode(message));
                            T response2 = JsonUtils.fromJson(AesSecret.decode(message), type);
                            response.close();
                            return response2;
                        }else {
                            T response2= null;
                            // A parse failure here is only logged, and null is returned instead of
                            // an exception.
                            try {
                                response2 = JsonUtils.fromJson(message, type);

                            }catch (Exception e){
                                Log.i("tag",e.getMessage());
                            }
                            response.close();
                            return response2;
                        }
                    }
                }
            }
        }
        return t;
    }


}
