/*
 * Base for server response models. Gson fills success, code and message from JSON, and
 * createWithJsonString also keeps the raw JSON text. The page and row helpers later re-parse that
 * stored text to pull out pageResults or rows. The static helpers parse JSON object text and
 * return one key's value as an array, as JSON text, or as a whole map.
 */
package com.pelbenor.paperbox.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;

public class BaseModel {

    protected boolean success;
    public String code;
    public String message;
    public String jsonString;

    /**
     * Returns null when Gson throws a parse error. The raw text is stored only when the target
     * class extends BaseModel.
     */
    public static <T> T createWithJsonString(String jsonString, Class<T> cls) {
        T model = null;
        try {
            Gson parser = new Gson();
            model = parser.fromJson(jsonString, cls);
            if (model instanceof BaseModel) {
                ((BaseModel) model).jsonString = jsonString;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 通过Key获取其值为JsonArray类型的值
     * @param jsonString Json字符串
     * @param key JsonObject key
     * @return JsonArray
     */
    public static JsonArray getJsonArrayWithJsonStringAndName(String jsonString, String key) {
        // The text must be a JSON object. A missing key gives null, and a value that is not an
        // array makes getAsJsonArray throw.
        return new JsonParser().parse(jsonString).getAsJsonObject().getAsJsonArray(key);
    }

    /**
     * 通过Key获取其值的Json字符串
     * @param jsonString Json字符串
     * @param key JsonObject key
     * @return 值的Json字符串
     */
    public static String getJsonStringWithJson(String jsonString, String key) {
        // The key must be present, because get returns null for a missing key and toString is then
        // called on that null.
        return new JsonParser().parse(jsonString).getAsJsonObject().get(key).toString();
    }

    /**
     * Returns null on a parse error. MapTypeToken supplies the generic HashMap<String, Object> type,
     * which a Class object cannot express.
     */
    public static HashMap<String, Object> getMapWithJsonString(String jsonString) {
        HashMap<String, Object> map = null;
        try {
            map = new Gson().fromJson(jsonString, new MapTypeToken().getType());
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return map;
    }

    public String getCode() {
        // A null code reads as an empty string, so callers can compare it without a null check.
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<HashMap<String, Object>> getPages() {
        // Needs jsonString, which only createWithJsonString sets. Gson turns a JSON array under an
        // Object type into a list, so the cast holds when pageResults is an array.
        return (ArrayList<HashMap<String, Object>>) getMapWithJsonString(jsonString).get("pageResults");
    }

    public JsonArray getPagesArray() {
        return getJsonArrayWithJsonStringAndName(jsonString, "pageResults");
    }

    public JsonArray getRowsArray() {
        return getJsonArrayWithJsonStringAndName(jsonString, "rows");
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
