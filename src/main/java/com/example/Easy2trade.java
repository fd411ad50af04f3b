/*
 * Common entry point of the mod, run by the Fabric loader at startup on both client and server. It
 * prints a text banner to standard output, calls ModConfig.getInstance() and then prints a success
 * line, while MOD_ID also names the shared logger.
 */
package com.example;

import com.example.core.ModConfig;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Easy2trade implements ModInitializer
{
	/**
	 * Identifier string, used below as the logger name.
	 */
	public static final String MOD_ID = "easy2trade";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Fabric calls this once during mod loading, and all output goes through System.out rather
	 * than LOGGER.
	 */
	@Override
	public void onInitialize()
	{
        // Each banner row is a separate println, and backslashes in the art are written as \\
        // because a single backslash would start an escape sequence.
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
        System.out.println("");

        // The returned instance is discarded, so the call only makes the config lookup run during
        // startup, before the success message.
        ModConfig.getInstance();
        
        System.out.println("[EASY2TRADE] Common Mod Initialized Successfully!");
	}
}
