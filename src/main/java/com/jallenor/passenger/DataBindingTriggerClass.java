/*
 * Declares an empty public class with no fields or methods.
 */
package com.jallenor.passenger;

public class DataBindingTriggerClass {}
