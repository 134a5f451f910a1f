package com.welbelia.utils.serverrequest;

/**
 * One named argument of a server call: text, or bytes such as an uploaded file.
 */
public class RequestArg {

    private final String name;
    private final String value;
    private final byte[] bytes;

    public RequestArg(String name, String value) {
        this.name = name;
        this.value = value;
        this.bytes = null;
    }

    public RequestArg(String name, byte[] value) {
        this.name = name;
        this.value = null;
        this.bytes = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
