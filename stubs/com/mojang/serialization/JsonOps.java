// Stand-in for DataFixerUpper's JsonOps: the codecs here read and write Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    protected JsonOps() {
    }
}
