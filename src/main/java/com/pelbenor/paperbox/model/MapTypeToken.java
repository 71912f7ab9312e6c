package com.pelbenor.paperbox.model;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps HashMap<String, Object> as a full type despite erasure, for getMapWithJsonString.
 */
final class MapTypeToken extends TypeToken<HashMap<String, Object>> {
}
