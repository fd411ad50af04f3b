package com.example.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, read from config/easy2trade.json in the game directory when that file exists.
 */
public class ModConfig {
    private static ModConfig instance;

    /** The trade executor acts once every this many ticks. */
    public int tradeDelayTicks = 2;

    /**
     * Built once, on first call. A missing, unreadable or malformed file leaves the defaults, and
     * the file is never reread until instance is reset.
     */
    public static ModConfig getInstance() {
        if (instance == null) {
            instance = new ModConfig();
            Path file = Path.of("config", "easy2trade.json");
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    ModConfig read = new Gson().fromJson(reader, ModConfig.class);
                    // Gson gives null for an empty file, so the defaults stay.
                    if (read != null)
                        instance = read;
                } catch (IOException | JsonParseException e) {
                    // instance already holds the defaults here, so a bad file gives
                    // tradeDelayTicks 2 rather than an error.
                    System.out.println("EASYTRADE: Could not read " + file + ": " + e);
                }
            }
        }
        return instance;
    }
}
