// Stand-in for Minecraft's OitPipelineSet.
package net.minecraft.client.renderer.oit;

public class OitPipelineSet {
}
