/*
 * Wraps one value of a small fixed set of kinds (null, boolean, int, long, float, double, String
 * or object array) together with a Type tag that the constructor sets once and nothing changes
 * later. The as* accessors read the value back, widening int to long and float to double, and fall
 * back to false, 0 or null when the tag does not match. from maps a boxed Object onto the matching
 * constructor. equals and hashCode compare and hash int with long, and float with double, by
 * numeric value, so equal numbers hash alike.
 */
package com.welvanex.sdk.api.utils;

@SuppressWarnings({ "unchecked", "SameParameterValue" })
public class PrimitiveValue {

    public enum Type {
        NULL,
        BOOLEAN,
        INTEGER,
        LONG,
        FLOAT,
        DOUBLE,
        STRING,
        ARRAY
    }

    private final Object mValue;
    private final Type mType;

    public PrimitiveValue() {
        mValue = null;
        mType = Type.NULL;
    }

    public PrimitiveValue(boolean value) {
        mValue = value;
        mType = Type.BOOLEAN;
    }

    public PrimitiveValue(int value) {
        mValue = value;
        mType = Type.INTEGER;
    }

    public PrimitiveValue(long value) {
        mValue = value;
        mType = Type.LONG;
    }

    public PrimitiveValue(float value) {
        mValue = value;
        mType = Type.FLOAT;
    }

    public PrimitiveValue(double value) {
        mValue = value;
        mType = Type.DOUBLE;
    }

    public PrimitiveValue(String value) {
        mValue = value;
        mType = Type.STRING;
    }

    // Accepts only object arrays such as String[] or Integer[]; a primitive array like int[] is
    // not a T[] and cannot be passed here.
    public <T> PrimitiveValue(T[] value) {
        mValue = value;
        mType = Type.ARRAY;
    }

    // Chooses the constructor by the runtime class of the boxed value; any other class, including
    // arrays and Character, gives null rather than a wrapper.
    public static PrimitiveValue from(Object value) {
        if (value == null) {
            return new PrimitiveValue();
        }

        if (value instanceof Boolean) {
            return new PrimitiveValue((boolean) value);
        } else if (value instanceof Byte) {
            return new PrimitiveValue((byte) value);
        } else if (value instanceof Short) {
            return new PrimitiveValue((short) value);
        } else if (value instanceof Integer) {
            return new PrimitiveValue((int) value);
        } else if (value instanceof Long) {
            return new PrimitiveValue((long)value);
        } else if (value instanceof Float) {
            return new PrimitiveValue((float)value);
        } else if (value instanceof Double) {
            return new PrimitiveValue((double)value);
        } else if (value instanceof String) {
            return new PrimitiveValue((String)value);
        }

        return null;
    }

    public boolean asBoolean() {
        if (!isBoolean()) {
            return false; // PrimitiveValue## does not contain a #boolean# value.
        }
        return (boolean)mValue;
    }

    public int asInteger() {
        if (!isInteger()){
            return 0; // PrimitiveValue## does not contain a #integer# value.
        }

        return (int)mValue;
    }

    // An INTEGER is widened, so a wrapper of 7 gives 7L here, while asInteger on a LONG of 7L
    // gives 0.
    public long asLong() {
        if (!isLong() && !isInteger()) {
            return 0; // PrimitiveValue## does not contain a #long# value.
        }

        return isInteger() ? (int)mValue : (long)mValue;
    }

    public float asFloat() {
        if (!isFloat()) {
            return 0; // PrimitiveValue## does not contain a #float# value.
        }

        return (float)mValue;
    }

    // Same widening for FLOAT: a wrapper of 0.5f gives 0.5, but 0.1f gives 0.10000000149011612,
    // not 0.1.
    public double asDouble() {
        if (!isDouble() && !isFloat()) {
            return 0; // PrimitiveValue## does not contain a #double# value.
        }

        return isFloat() ? (float)mValue : (double) mValue;
    }

    public String asString() {
        if (!isString()) {
            return null; // PrimitiveValue## does not contain a #string# value.
        }

        return (String) mValue;
    }

    public <T> T[] asArray() {
        if (!isArray()) {
            return null; // PrimitiveValue## does not contain an #array# value.
        }

        return (T[]) mValue;
    }

    public Object asObject() {
        return mValue;
    }

    public boolean isNull() {
        return mType == Type.NULL;
    }

    public boolean isBoolean() {
        return mType == Type.BOOLEAN;
    }

    public boolean isInteger() {
        return mType == Type.INTEGER;
    }

    public boolean isLong() {
        return mType == Type.LONG;
    }

    public boolean isFloat() {
        return mType == Type.FLOAT;
    }

    public boolean isDouble() {
        return mType == Type.DOUBLE;
    }

    public boolean isString() {
        return mType == Type.STRING;
    }

    public boolean isArray() {
        return mType == Type.ARRAY;
    }

    public Object getValue() {
        return mValue;
    }

    public Type getType() {
        return mType;
    }

    @Override
    public String toString() {
        return !isNull() ? mValue.toString() : "null";
    }

    @Override
    public int hashCode() {
        return switch (mType) {
            case NULL -> 0;
            // int and long share Long.hashCode of the widened value, so 5 and 5L hash alike,
            // matching equals.
            case INTEGER, LONG -> Long.hashCode(asLong());
            // -0.0 == 0 holds, so negative zero is hashed as 0.0; equals also treats the two as
            // equal through ==.
            case FLOAT, DOUBLE -> Double.hashCode(asDouble() == 0 ? 0.0 : asDouble());
            default -> mValue.hashCode();
        };
    }

    @Override
    public boolean equals(Object obj) {
        // Another wrapper is unwrapped to its raw value and compared by the switch below, so two
        // NULL wrappers are equal, and two ARRAY wrappers are equal only if they hold the very
        // same array.
        if(obj != null && obj instanceof PrimitiveValue) {
            return equals(((PrimitiveValue) obj).getValue());
        }

        if(obj == null && !isNull()) {
            return false;
        }

        return switch (mType) {
            case NULL -> obj == null;
            case BOOLEAN -> obj instanceof Boolean && asBoolean() == (boolean) obj;
            // An INTEGER equals an Integer or a Long of the same value, e.g. 5 equals 5L; any
            // other Number type is unequal.
            case INTEGER -> obj instanceof Integer ? asInteger() == (int)obj : obj instanceof Long && asLong() == (long)obj;
            case LONG -> (obj instanceof Long || obj instanceof Integer) && asLong() == ((Number) obj).longValue();
            case FLOAT -> obj instanceof Float ? asFloat() == (float)obj : obj instanceof Double && asDouble() == (double) obj;
            case DOUBLE -> (obj instanceof Double || obj instanceof Float) && asDouble() == ((Number) obj).doubleValue();
            case STRING -> obj instanceof String && asString().equals(obj);
            // Arrays match by reference, not by content, which agrees with the identity hash the
            // default hashCode branch uses for them.
            case ARRAY -> obj == mValue;
        };

    }
}
