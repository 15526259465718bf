/*
 * Shows the app's terms of use or privacy policy as a full-screen dialog. Two fixed lists of
 * title-and-body sections are built from string resources. FullScreenLegalDocument picks one list
 * by the requested document type and renders it in a scrolling column under a top bar with a close
 * button. The caller owns visibility: the dialog only reports closing through onClose, and the
 * caller must stop composing it to hide it.
 */
package com.lanrora.ui.screen.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.lanrora.application.R
import com.lanrora.ui.theme.LanroRaColors
import com.lanrora.ui.theme.LanroRaType
import com.lanrora.util.AppStrings

/**
 * Internal, so other code in the module can reuse the terms list; the privacy list below is
 * private. As a top-level property, this list and its strings are built once, when the file's
 * properties are first initialised, not on each recomposition. List order is display order, so the
 * numbering in the titles must match the position of each section.
 */
internal val termsSections = listOf(
    LegalSection(
        title = AppStrings.get(R.string.item_1_aceite_e_elegibilidade),
        body = AppStrings.get(R.string.ao_criar_uma_conta_entrar_com_google_ou_usar)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_2_conta_e_seguranca),
        body = AppStrings.get(R.string.voce_e_responsavel_por_proteger_suas_credenciais_manter_seus)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_3_conteudo_e_licenca),
        body = AppStrings.get(R.string.voce_mantem_os_direitos_sobre_fotos_videos_textos_e)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_4_conduta_e_seguranca),
        body = AppStrings.get(R.string.nao_publique_nem_envie_ameacas_assedio_odio_fraude_spam)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_5_protecao_infantil),
        body = AppStrings.get(R.string.o_lanrora_adota_tolerancia_zero_a_abuso_e_exploracao)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_6_moderacao_denuncia_e_bloqueio),
        body = AppStrings.get(R.string.podemos_usar_revisao_automatizada_e_humana_para_detectar_nudez)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_7_localizacao_e_encontros),
        body = AppStrings.get(R.string.a_localizacao_e_necessaria_para_ordenar_recomendacoes_por_proximidade)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_8_planos_compras_e_cancelamento),
        body = AppStrings.get(R.string.recursos_pagos_precos_duracao_e_renovacao_sao_informados_antes)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_9_encerramento_e_exclusao),
        body = AppStrings.get(R.string.voce_pode_excluir_a_conta_nas_configuracoes_ou_pela)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_10_disponibilidade_e_responsabilidade),
        body = AppStrings.get(R.string.buscamos_manter_o_servico_seguro_e_disponivel_mas_nao)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_11_mudancas_lei_e_contato),
        body = AppStrings.get(R.string.podemos_atualizar_estes_termos_por_motivo_legal_tecnico_ou)
    )
)

/**
 * Built the same way as termsSections, with one more section. Only this file reads this list.
 */
private val privacySections = listOf(
    LegalSection(
        title = AppStrings.get(R.string.item_1_quem_trata_seus_dados),
        body = AppStrings.get(R.string.o_servico_lanrora_atua_como_controlador_dos_dados_pessoais)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_2_dados_coletados),
        body = AppStrings.get(R.string.tratamos_dados_de_conta_e_autenticacao_perfil_idade_genero)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_3_finalidades_e_bases_legais),
        body = AppStrings.get(R.string.usamos_dados_para_criar_e_autenticar_a_conta_recomendar)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_4_localizacao),
        body = AppStrings.get(R.string.a_permissao_de_localizacao_e_obrigatoria_para_o_funcionamento)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_5_moderacao_e_decisoes_automatizadas),
        body = AppStrings.get(R.string.fotos_textos_e_sinais_de_comportamento_podem_ser_analisados)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_6_compartilhamento_e_operadores),
        body = AppStrings.get(R.string.compartilhamos_somente_o_necessario_com_fornecedores_de_infraestrutura_armazenamento)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_7_transferencias_internacionais),
        body = AppStrings.get(R.string.alguns_operadores_podem_processar_dados_fora_do_brasil_nesses)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_8_retencao_e_exclusao),
        body = AppStrings.get(R.string.mantemos_dados_enquanto_a_conta_estiver_ativa_e_pelo)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_9_seus_direitos_lgpd),
        body = AppStrings.get(R.string.voce_pode_pedir_confirmacao_e_acesso_correcao_anonimizacao_bloqueio)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_10_seguranca_e_incidentes),
        body = AppStrings.get(R.string.aplicamos_controle_de_acesso_criptografia_em_transito_separacao_de)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_11_menores_de_idade),
        body = AppStrings.get(R.string.o_lanrora_e_exclusivo_para_maiores_de_18_anos)
    ),
    LegalSection(
        title = AppStrings.get(R.string.item_12_atualizacoes_e_contato),
        body = AppStrings.get(R.string.mudancas_relevantes_serao_informadas_no_app_ou_no_site)
    )
)

/**
 * Opt-in is required because TopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FullScreenLegalDocument(
    type: LegalDocumentType,
    onClose: () -> Unit
) {
    // Any type other than TERMS gets the privacy sections, so a new document type added later
    // would silently show the privacy text until this branch handles it.
    val sections = if (type == LegalDocumentType.TERMS) termsSections else privacySections

    // Back presses and taps outside the dialog both call onClose, the same callback as the close
    // button. usePlatformDefaultWidth = false lets the dialog span the full screen width instead
    // of the platform's narrow dialog size. decorFitsSystemWindows = false lets the dialog window
    // extend under the system bars.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        // The Surface fills the dialog window and paints the opaque background. Without it, the
        // screen behind the dialog would show through around the content.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = LanroRaColors.backgroundLight
        ) {
            // The Scaffold's containerColor matches the Surface colour, so no seam appears between
            // the two. innerPadding keeps the list from starting underneath the top bar.
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = { Text(type.title, fontWeight = FontWeight.Bold) },
                        actions = {
                            IconButton(onClick = onClose) {
                                // The content description gives screen readers a label for an icon
                                // that has no visible text.
                                Icon(Icons.Filled.Close, contentDescription = AppStrings.get(R.string.fechar))
                            }
                        }
                    )
                },
                containerColor = LanroRaColors.backgroundLight
            ) { innerPadding ->
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(innerPadding),
                    contentPadding = PaddingValues(horizontal = 22.dp, vertical = 18.dp),
                    verticalArrangement = Arrangement.spacedBy(18.dp)
                ) {
                    // A single leading item shows the last-update label above the first section.
                    // Because it is its own lazy item, it gets the same 18dp gap as the sections.
                    item {
                        Text(
                            text = AppStrings.get(R.string.ltima_atualizao_29_07_2026),
                            color = LanroRaColors.textSecondary,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }

                    // Each section is one lazy item, so its title, body and divider scroll
                    // together. The 18dp arrangement spacing applies only between items; the three
                    // children inside an item are stacked with no gap between them.
                    items(sections) { section ->
                        Text(
                            text = section.title,
                            color = LanroRaColors.textPrimary,
                            style = MaterialTheme.typography.titleMedium,
                            fontWeight = FontWeight.Bold
                        )
                        // The font size comes from the app's type scale, but the line height is
                        // fixed at 21.sp. Changing LanroRaType.body without changing this value
                        // can make lines look cramped or loose.
                        Text(
                            text = section.body,
                            color = LanroRaColors.textSecondary,
                            fontSize = LanroRaType.body,
                            lineHeight = 21.sp
                        )
                        // The divider is drawn inside every item, so one also follows the last
                        // section at the bottom of the list.
                        HorizontalDivider(color = LanroRaColors.divider)
                    }
                }
            }
        }
    }
}
