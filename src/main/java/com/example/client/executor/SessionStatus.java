/*
 * Session state: ACTIVE while running, then SUCCESS or FAILED once stopped.
 */
package com.example.client.executor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public enum SessionStatus
{
    ACTIVE, SUCCESS, FAILED
}
