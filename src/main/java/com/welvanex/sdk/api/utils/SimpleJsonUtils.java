/*
 * Converts a map of PrimitiveValue entries into a Gson JsonObject, one property per key in the
 * map's iteration order, choosing the Gson add call from each entry's Type tag. Arrays become
 * JsonArrays of their elements, and the method returns null when the type switch throws
 * InvalidParameterException.
 */
package com.welvanex.sdk.api.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.InvalidParameterException;
import java.util.Map;

public class SimpleJsonUtils {

    private SimpleJsonUtils() {}

    @Nullable
    public static JsonObject buildJsonObject(@NonNull Map<String, PrimitiveValue> data) {
        try {
            JsonObject object = new JsonObject();
            for (String key : data.keySet()) {
                PrimitiveValue primitiveValue = data.get(key);
                switch (primitiveValue.getType()) {
                    case NULL:
                        // Gson's JsonObject.add stores a null element as JsonNull, so the key
                        // still appears with a JSON null value.
                        object.add(key, null);
                        break;
                    case BOOLEAN:
                        object.addProperty(key, primitiveValue.asBoolean());
                        break;
                    case INTEGER:
                        object.addProperty(key, primitiveValue.asInteger());
                        break;
                    case LONG:
                        object.addProperty(key, primitiveValue.asLong());
                        break;
                    case FLOAT:
                    case DOUBLE:
                        // Floats are widened through asDouble before being written, so 0.1f is
                        // written as 0.10000000149011612.
                        object.addProperty(key, primitiveValue.asDouble());
                        break;
                    case STRING:
                        object.addProperty(key, primitiveValue.asString());
                        break;
                    case ARRAY:
                        Object[] array = primitiveValue.asArray();
                        JsonArray jsonArray = new JsonArray();
                        // Each element is mapped by its runtime class; a null element becomes
                        // JsonNull, and Integer, Long or Double elements keep their own Number
                        // type.
                        for (Object obj: array) {
                            if (obj instanceof Boolean) {
                                jsonArray.add(new JsonPrimitive((Boolean)obj));
                            } else if (obj instanceof Number) {
                                jsonArray.add(new JsonPrimitive((Number)obj));
                            } else if (obj instanceof String) {
                                jsonArray.add(new JsonPrimitive((String)obj));
                            } else if (obj instanceof Character) {
                                jsonArray.add(new JsonPrimitive((Character)obj));
                            } else {
                                if (obj == null) {
                                    jsonArray.add(JsonNull.INSTANCE);
                                } else {
                                    // This exception is not caught below, so an element of another
                                    // type, such as a nested array, ends the whole call with an
                                    // IllegalStateException instead of a null result.
                                    throw new IllegalStateException("Invalid value!");
                                }
                            }
                        }
                        object.add(key, jsonArray);
                        break;
                    default:
                        // Reached only by a Type constant without a case above; the catch turns it
                        // into a null return.
                        throw new InvalidParameterException("Unexpected value type.");
                }
            }

            return object;
        } catch (InvalidParameterException e) {
            return null;
        }
    }

}
