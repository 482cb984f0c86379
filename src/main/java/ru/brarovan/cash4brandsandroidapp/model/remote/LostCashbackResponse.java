/*
 * Adds nothing to errorResponse; it names that shape for this reply.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import ru.brarovan.cash4brandsandroidapp.model.errorResponse;

public class LostCashbackResponse extends errorResponse {

}
