/*
 * Defines three singleton load states, inactive, active and pending, and sets DEFAULT to active.
 * Each subclass's INSTANCE is linked to the matching LoadState field, so the class that is
 * initialized first creates the object and the other one reuses it. Both fields therefore point at
 * one instance.
 */
package app.data.async;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class LoadState {

    /**
     * If LoadState is initialized first, reading Inactive.INSTANCE starts Inactive's
     * initialization. Inactive sees this field still null, builds the instance, and this line then
     * reuses it.
     */
    public static final LoadState inactive = Inactive.INSTANCE != null ? Inactive.INSTANCE : new Inactive();
    public static final LoadState active = Active.INSTANCE != null ? Active.INSTANCE : new Active();
    public static final LoadState pending = Pending.INSTANCE != null ? Pending.INSTANCE : new Pending();
    /** The default strategy, as FlowStrategies.DEFAULT. */
    public static final LoadState DEFAULT = active;

    public LoadState(DefaultConstructorMarker marker) {}

    public static final class Inactive extends LoadState {
        public static final Inactive INSTANCE = LoadState.inactive != null ? (Inactive) LoadState.inactive : new Inactive();
        public Inactive() {
            super(null);
        }
    }

    public static final class Active extends LoadState {
        public static final Active INSTANCE = LoadState.active != null ? (Active) LoadState.active : new Active();
        public Active() {
            super(null);
        }
    }

    public static final class Pending extends LoadState {
        public static final Pending INSTANCE = LoadState.pending != null ? (Pending) LoadState.pending : new Pending();
        public Pending() {
            super(null);
        }
    }
}
