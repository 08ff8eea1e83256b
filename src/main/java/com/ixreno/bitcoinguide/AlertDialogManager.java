package com.ixreno.bitcoinguide;

/**
 * Alert dialogs of the app; Splash keeps one but shows none.
 */
public class AlertDialogManager {
}
