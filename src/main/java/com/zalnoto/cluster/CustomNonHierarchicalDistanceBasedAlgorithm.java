package com.zalnoto.cluster;

import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

/**
 * El algoritmo de agrupamiento del mapa: el de maps-utils, sin cambios.
 */
public class CustomNonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem>
        extends NonHierarchicalDistanceBasedAlgorithm<T> {
}
