// Stand-in for Minecraft's TextRenderer (intermediary class_327): text is written out, not measured, here.
package net.minecraft;

public class class_327 {
}
