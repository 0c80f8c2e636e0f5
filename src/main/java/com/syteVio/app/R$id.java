package com.syteVio.app;

/**
 * Final and memberless; it cannot be subclassed and declares no constants.
 */
public final class R$id {
}
