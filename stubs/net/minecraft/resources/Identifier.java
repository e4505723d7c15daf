// Stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public record Identifier(String namespace, String path) {
    public static final Codec<Identifier> CODEC = Codec.STRING.comapFlatMap(Identifier::read, Identifier::toString);

    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        // A leading colon throws here, while Minecraft reads ":path" as minecraft:path.
        return colon < 0 ? withDefaultNamespace(text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    public static DataResult<Identifier> read(String text) {
        try {
            return DataResult.success(parse(text));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Not a valid identifier: " + text + " " + e.getMessage());
        }
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
