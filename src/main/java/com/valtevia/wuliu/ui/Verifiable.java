/*
 * Lets an implementer report two separate checks as booleans: whether its content is valid and
 * whether it is complete.
 */
package com.valtevia.wuliu.ui;

public interface Verifiable {
	boolean isValid();
	boolean isComplete();
}
