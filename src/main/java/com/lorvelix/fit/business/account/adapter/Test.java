/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.lorvelix.fit.business.account.adapter;

public class Test {

}
