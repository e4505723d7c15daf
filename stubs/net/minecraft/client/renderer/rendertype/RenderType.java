// Stand-in for Minecraft's RenderType: a name over a RenderSetup.
package net.minecraft.client.renderer.rendertype;

public class RenderType {
    private final String name;
    private final RenderSetup state;

    private RenderType(String name, RenderSetup state) {
        this.name = name;
        this.state = state;
    }

    public static RenderType create(String name, RenderSetup state) {
        return new RenderType(name, state);
    }

    public int bufferSize() {
        return state.bufferSize;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }
}
