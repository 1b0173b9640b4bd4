/*
 * Like list answer; it has exactly CollectionModel's shape and adds nothing.
 */
package com.lannetix.lanhai.model;

public class PariseModel extends CollectionModel {
}
