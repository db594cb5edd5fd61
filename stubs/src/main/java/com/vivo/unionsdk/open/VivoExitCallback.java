package com.vivo.unionsdk.open;

/**
 * Stand-in for the vivo union SDK's exit callback: the user's choice in the exit dialog.
 */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
