/*
 * Empty base class with no fields or methods, for model types to extend.
 */
package app.model.base;

public class BaseModel {
}
