package com.ixreno.bitcoinguide;

/**
 * Permissions declared by the app.
 */
public final class Manifest {
    /**
     * Full permission string for receiving GCM messages, prefixed with this package name.
     */
    public static final class permission {
        /**
         * Permission used to receive GCM messages.
         */
        public static final String C2D_MESSAGE = "com.ixreno.bitcoinguide.permission.C2D_MESSAGE";
    }
}
