package com.callback;

/**
 * Kind of a list click, passed along with it; language rows pass none.
 */
public enum CallbackType {
}
