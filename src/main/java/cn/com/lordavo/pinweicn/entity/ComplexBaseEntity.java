/*
 * Empty class that declares no fields, methods, superclass or interfaces.
 */
package cn.com.lordavo.pinweicn.entity;

public class ComplexBaseEntity {
}
