/*
 * Empty request type with no fields or behaviour.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

public class CatalogShopsRequest {
}
