/*
 * An empty class that declares no fields or methods.
 */
package com.melnovio.cxtools.dialog;

public class BaseDialog  {
}
