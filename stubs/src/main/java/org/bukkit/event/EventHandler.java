// Server API stand-in: the mark on a listener's event handler methods; no event here is ever cancelled.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
    boolean ignoreCancelled() default false;
}
