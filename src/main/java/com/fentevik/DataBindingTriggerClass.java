/*
 * Declares an empty public class with no fields or methods.
 */
package com.fentevik;

public class DataBindingTriggerClass {
}
