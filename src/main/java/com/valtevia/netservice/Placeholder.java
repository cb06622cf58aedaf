/*
 * An empty class with no fields, methods or behavior.
 */
package com.valtevia.netservice;

public class Placeholder {
}
