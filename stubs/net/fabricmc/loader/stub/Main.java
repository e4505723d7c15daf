// Stand-in for Fabric Loader's launcher: starts the mod, then the stand-in game inside the loader.
package net.fabricmc.loader.stub;

public final class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        ClassLoader knot = Knot.launch();
        knot.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
    }
}
