package com.pelbenor.paperbox.model;

import java.util.Map;

import unnamed.TypeToken;

/**
 * Subclassing keeps Map<String, Object> as a full type despite erasure, for getMapWithJsonString.
 */
final class MapTypeToken extends TypeToken<Map<String, Object>> {
}
