/*
 * Three possible outcomes of comparing two elements: first bigger, equal, second bigger.
 */
package com.welravo.rest.service;

public enum ComparTimeSpan {
    FirstElementBigger,
    Equal,
    SecondElementBigger
}
