package com.norvotia.interfaces;

/**
 * Constants shared by the screens that implement it.
 */
public interface Constant {
}
