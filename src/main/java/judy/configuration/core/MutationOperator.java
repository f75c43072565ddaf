/*
 * Names the mutation operators, each matching a mutations flag in JudyConfiguration.
 */
package judy.configuration.core;

public enum MutationOperator {
	JESTER,
	JUMBLE,
	ABS,
	AOR,
	LCR,
	ROR,
	UOI,
	EOA,
	EOC,
	EAM,
	EMM,
	UOD,
	SOR,
	LOR,
	COR,
	ASR,
	JTD,
	JTI
}
