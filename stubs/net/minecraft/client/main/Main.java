// Stand-in for Minecraft's client main (not the game): creates the client, has the stand-in loader call the mod's entrypoints, runs the client loop.
package net.minecraft.client.main;

import net.fabricmc.loader.TransformingClassLoader;
import net.minecraft.class_310;

public class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        class_310 client = new class_310(System.out);
        TransformingClassLoader.runEntrypoints();
        client.method_1514();
    }
}
