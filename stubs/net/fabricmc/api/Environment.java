// Stand-in for Fabric Loader's net.fabricmc.api.Environment: marks a class as meant for one side only.
package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only types here. Fabric's annotation may also mark methods, fields and constructors.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Environment {
    EnvType value();
}
