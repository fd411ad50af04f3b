/*
 * Client-only entry point that Fabric runs when a client starts. It prints the same text banner as
 * the common initializer, then a client success line, and sets up nothing else.
 */
package com.example.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Marks the class as client-side only, which matches the client entrypoint interface it
 * implements.
 */
@Environment(EnvType.CLIENT)
public class Easy2tradeClient implements ClientModInitializer
{
	/**
	 * Fabric calls this once on client start, and unlike the common initializer it does not touch
	 * ModConfig.
	 */
	@Override
	public void onInitializeClient()
	{
        // These rows repeat the common banner, with each backslash escaped as \\ inside its
        // literal.
        System.out.println(" /$$$$$$$$                                /$$$$$$ ");
        System.out.println("| $$_____/                               /$$__  $$");
        System.out.println("| $$        /$$$$$$   /$$$$$$$ /$$   /$$|__/  \\ $$");
        System.out.println("| $$$$$    |____  $$ /$$_____/| $$  | $$  /$$$$$$/");
        System.out.println("| $$__/     /$$$$$$$|  $$$$$$ | $$  | $$ /$$____/ ");
        System.out.println("| $$       /$$__  $$ \\____  $$| $$  | $$| $$      ");
        System.out.println("| $$$$$$$$|  $$$$$$$ /$$$$$$$/|  $$$$$$$| $$$$$$$$");
        System.out.println("|________/ \\_______/|_______/  \\____  $$|________/");
        System.out.println("                               /$$  | $$          ");
        System.out.println("                              |  $$$$$$/          ");
        System.out.println("                               \\______/           ");
        System.out.println(" /$$$$$$$$                       /$$              ");
        System.out.println("|__  $$__/                      | $$              ");
        System.out.println("   | $$  /$$$$$$  /$$$$$$   /$$$$$$$  /$$$$$$     ");
        System.out.println("   | $$ /$$__  $$|____  $$ /$$__  $$ /$$__  $$    ");
        System.out.println("   | $$| $$  \\__/ /$$$$$$$| $$  | $$| $$$$$$$$    ");
        System.out.println("   | $$| $$      /$$__  $$| $$  | $$| $$_____/    ");
        System.out.println("   | $$| $$     |  $$$$$$$|  $$$$$$$|  $$$$$$$    ");
        System.out.println("   |__/|__/      \\_______/ \\_______/ \\_______/    ");
        // Prints an empty line between the banner and the status message.
        System.out.println("");

        System.out.println("[EASY2TRADE] Client Mod Initialized Successfully!");
	}
}
