// Stand-in for the TopOn ad SDK (served by no registry): the error that a failed load reports.
package com.anythink.core.api;

public class AdError {
}
