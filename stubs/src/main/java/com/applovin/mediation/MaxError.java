package com.applovin.mediation;

/** Stand-in for an AppLovin MAX error, handed to the failure callbacks; the stand-ins never fail. */
public interface MaxError {
}
