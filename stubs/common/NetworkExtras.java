package common;

/**
 * Stand-in for the ads SDK's network extras marker (the bound of the mediation adapters' extras).
 */
public interface NetworkExtras {
}
