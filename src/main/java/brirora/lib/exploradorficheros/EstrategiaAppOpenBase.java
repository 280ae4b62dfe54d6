/*
 * Empty abstract public class that declares no fields or methods.
 */
package brirora.lib.exploradorficheros;

public abstract class EstrategiaAppOpenBase {
}
